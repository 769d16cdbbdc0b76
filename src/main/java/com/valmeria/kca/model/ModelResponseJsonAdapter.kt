/*
 * Converts between JSON objects and ModelResponse values through Moshi. fromJson reads the seven
 * known keys into locals and records in a bit mask which ones appeared. It then uses the plain
 * constructor if every key was present, or else Kotlin's defaults constructor, which gives each
 * missing parameter ModelResponse's declared default. toJson writes all seven keys back in a fixed
 * order. The only state kept between calls is the cached reflective constructor.
 */
package com.valmeria.kca.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter for [ModelResponse].
 */
internal class ModelResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ModelResponse>() {
    
    /**
     * Key order here fixes the indexes that selectName returns, from 0 for name to 6 for image,
     * matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name", "modelPattern", "description", "isAlreadyRegistered", 
        "acceptNewRegistration", "retailerId", "image"
    )
    
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")
    /**
     * The boxed Boolean type is requested so that both flag fields can hold null.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isAlreadyRegistered")

    /**
     * Filled by the first fromJson call that finds a key missing. Volatile makes the stored value
     * visible to other threads, and a race only means the same constructor is looked up twice.
     */
    @Volatile
    private var constructorRef: Constructor<ModelResponse>? = null

    /**
     * A capacity of 35 is exactly the length of the resulting text.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter").append('(').append("ModelResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): ModelResponse {
        var name: String? = null
        var modelPattern: String? = null
        var description: String? = null
        var isAlreadyRegistered: Boolean? = null
        var acceptNewRegistration: Boolean? = null
        var retailerId: String? = null
        var image: String? = null
        // All bits start set, and each key read clears its own bit, so a set bit among the low
        // seven marks a parameter that should take its default. A key given as JSON null still
        // clears its bit and so overrides the default.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // A duplicate key overwrites the earlier value and clears the same bit again.
            when (reader.selectName(options)) {
                0 -> {
                    name = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    modelPattern = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    description = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    isAlreadyRegistered = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    acceptNewRegistration = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    retailerId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    image = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                -1 -> {
                    // Unknown name, skip.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xFFFFFF80 has only the low seven bits clear, meaning all seven keys were present. For
        // example, JSON with just name and image gives 0xFFFFFFBE, so the reflective path runs
        // with the other five bits still set.
        if (mask0 == 0xFFFFFF80.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ModelResponse(
                name = name,
                modelPattern = modelPattern,
                description = description,
                isAlreadyRegistered = isAlreadyRegistered,
                acceptNewRegistration = acceptNewRegistration,
                retailerId = retailerId,
                image = image
            )
        }
        // Reflectively invoke the synthetic defaults constructor
        val localConstructor: Constructor<ModelResponse> = this.constructorRef ?:
            ModelResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            String::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
            String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it }
        // The mask and a null marker follow the seven values, matching the parameter list looked
        // up above. The defaults constructor substitutes the declared default for each parameter
        // whose bit is set.
        return localConstructor.newInstance(
            name,
            modelPattern,
            description,
            isAlreadyRegistered,
            acceptNewRegistration,
            retailerId,
            image,
            mask0,
            null
        )
    }

    /**
     * Every field is handed to its adapter, null ones included, so whether nulls appear in the
     * output depends on the writer's null settings.
     */
    override fun toJson(writer: JsonWriter, value: ModelResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("modelPattern")
        stringAdapter.toJson(writer, value.modelPattern)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("isAlreadyRegistered")
        booleanAdapter.toJson(writer, value.isAlreadyRegistered)
        writer.name("acceptNewRegistration")
        booleanAdapter.toJson(writer, value.acceptNewRegistration)
        writer.name("retailerId")
        stringAdapter.toJson(writer, value.retailerId)
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.endObject()
    }
}
