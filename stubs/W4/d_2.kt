// Stand-in name: the type of LocaleHolder's locale-change receiver, which its callers register with
// Context.registerReceiver: android.content.BroadcastReceiver.
package W4

typealias d_2 = android.content.BroadcastReceiver
