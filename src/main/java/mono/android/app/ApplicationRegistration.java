/*
 * Registers two application classes with mono.android.Runtime.register, pairing each
 * assembly-qualified managed type name with its Java class and that class's __md_methods table.
 */
package mono.android.app;

public class ApplicationRegistration {

	public static void registerApplications ()
	{
		// Each call passes the managed type string, the matching Java class and its __md_methods
		// array, and the two calls run in the order written.
		mono.android.Runtime.register ("StingrayKaraoke.Android.SKApplication, StingrayKaraoke.Android, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null", crc64977f21ba9a305d48.SKApplication.class, crc64977f21ba9a305d48.SKApplication.__md_methods);
		mono.android.Runtime.register ("Stingray.UI.App.StingrayApplication, Stingray.UI, Version=8.3.2.0, Culture=neutral, PublicKeyToken=null", stingray.ui.android.api.StingrayApplication.class, stingray.ui.android.api.StingrayApplication.__md_methods);
	}
}
