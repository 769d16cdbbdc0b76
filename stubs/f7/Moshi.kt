// Stand-in names: the package `f7` is Moshi's own `com.squareup.moshi` under an obfuscated name;
// each name here is the served library's class.
package f7

typealias Json = com.squareup.moshi.Json
typealias JsonClass = com.squareup.moshi.JsonClass
typealias JsonAdapter<T> = com.squareup.moshi.JsonAdapter<T>
typealias JsonReader = com.squareup.moshi.JsonReader
typealias JsonWriter = com.squareup.moshi.JsonWriter
typealias Moshi = com.squareup.moshi.Moshi
typealias Options = com.squareup.moshi.JsonReader.Options
typealias Types = com.squareup.moshi.Types
