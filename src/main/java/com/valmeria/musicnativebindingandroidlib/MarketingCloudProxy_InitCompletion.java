/*
 * Passes an init completion result from Java to a managed Mono handler. onCompleted forwards its
 * argument to native n_onCompleted, which resolves through the method table registered with
 * mono.android.Runtime when the class loads. Construction then activates the managed peer.
 */
package com.valmeria.musicnativebindingandroidlib;

public class MarketingCloudProxy_InitCompletion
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
		// Each entry names the native method, its JNI signature, and the managed handler and
		// invoker type that bind it.
		__md_methods = 
			"n_onCompleted:(Ljava/lang/Object;)V:GetOnCompleted_Ljava_lang_Object_Handler:Com.Stingray.Musicnativebindingandroidlib.MarketingCloudNativeAndroid/ICallbackInvoker, MusicNativeBindingAndroid\n" +
			"";
		mono.android.Runtime.register ("Com.Stingray.Musicnativebindingandroidlib.MarketingCloudProxy+InitCompletion, MusicNativeBindingAndroid", MarketingCloudProxy_InitCompletion.class, __md_methods);
	}


	public MarketingCloudProxy_InitCompletion ()
	{
		super ();
		// Only exact instances activate this managed type here, so a subclass skips this
		// activation.
		if (getClass () == MarketingCloudProxy_InitCompletion.class)
			mono.android.TypeManager.Activate ("Com.Stingray.Musicnativebindingandroidlib.MarketingCloudProxy+InitCompletion, MusicNativeBindingAndroid", "", this, new java.lang.Object[] {  });
	}

}
