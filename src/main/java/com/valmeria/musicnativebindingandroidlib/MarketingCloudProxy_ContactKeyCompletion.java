/*
 * Carries a completion callback from Java into a managed Mono object. onCompleted hands its
 * argument unchanged to native n_onCompleted, and the runtime binds that method to a managed
 * handler. The static block registers the class and its method table with mono.android.Runtime
 * when the class loads, before the constructor pairs each new instance with its managed peer.
 * refList keeps objects the runtime adds reachable until they are cleared.
 */
package com.valmeria.musicnativebindingandroidlib;

public class MarketingCloudProxy_ContactKeyCompletion
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.valmeria.musicnativebindingandroidlib.MarketingCloudNativeAndroid.Callback
{
	/** @hide */
	public static final String __md_methods;
	@Override
	public void onCompleted (java.lang.Object param1)
	{
		n_onCompleted (param1);
	}

	private native void n_onCompleted (java.lang.Object param1);

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created on first use, so a peer that never gets a reference holds no list.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}

	static {
		__md_methods = 
			"n_onCompleted:(Ljava/lang/Object;)V:GetOnCompleted_Ljava_lang_Object_Handler:Com.Stingray.Musicnativebindingandroidlib.MarketingCloudNativeAndroid/ICallbackInvoker, MusicNativeBindingAndroid\n" +
			"";
		mono.android.Runtime.register ("Com.Stingray.Musicnativebindingandroidlib.MarketingCloudProxy+ContactKeyCompletion, MusicNativeBindingAndroid", MarketingCloudProxy_ContactKeyCompletion.class, __md_methods);
	}


	public MarketingCloudProxy_ContactKeyCompletion ()
	{
		super ();
		if (getClass () == MarketingCloudProxy_ContactKeyCompletion.class)
			mono.android.TypeManager.Activate ("Com.Stingray.Musicnativebindingandroidlib.MarketingCloudProxy+ContactKeyCompletion, MusicNativeBindingAndroid", "", this, new java.lang.Object[] {  });
	}

}
