// Stand-in name: Gson's @SerializedName under an obfuscated name; it is Gson's own annotation.
package O6

typealias b_2 = com.google.gson.annotations.SerializedName
