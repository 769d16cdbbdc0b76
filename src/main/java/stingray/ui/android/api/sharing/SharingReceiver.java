/*
 * Hands Android broadcast deliveries to a managed receiver. onReceive passes the context and
 * intent unchanged to native n_onReceive, which is bound through the method table that the static
 * block registers once on class load. The constructor then activates the managed peer for exact
 * instances. refList holds the references the runtime adds until monodroidClearReferences empties
 * it.
 */
package stingray.ui.android.api.sharing;

public class SharingReceiver
	extends android.content.BroadcastReceiver
	implements
		mono.android.IGCUserPeer
{
	/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onReceive:(Landroid/content/Context;Landroid/content/Intent;)V:GetOnReceive_Landroid_content_Context_Landroid_content_Intent_Handler\n" +
			"";
		mono.android.Runtime.register ("Stingray.UI.Android.API.Sharing.SharingReceiver, Stingray.UI.Android", SharingReceiver.class, __md_methods);
	}


	public SharingReceiver ()
	{
		super ();
		if (getClass () == SharingReceiver.class)
			mono.android.TypeManager.Activate ("Stingray.UI.Android.API.Sharing.SharingReceiver, Stingray.UI.Android", "", this, new java.lang.Object[] {  });
	}


	public void onReceive (android.content.Context p0, android.content.Intent p1)
	{
		n_onReceive (p0, p1);
	}

	private native void n_onReceive (android.content.Context p0, android.content.Intent p1);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
