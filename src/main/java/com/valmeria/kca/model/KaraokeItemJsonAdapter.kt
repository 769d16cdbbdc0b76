/*
 * Converts KaraokeItem objects to and from JSON objects with Moshi, keyed by the twenty names in
 * options. fromJson reads names in any order and hands each value to a per-type delegate adapter.
 * For every name it sees, it clears one bit of a mask. toJson writes every property in a fixed
 * order through the same delegates. When every name was present, fromJson calls the primary
 * constructor directly. Otherwise it looks up Kotlin's synthetic defaults constructor once, caches
 * it in constructorRef, and calls it with the mask so absent properties take their declared
 * defaults.
 */
package com.valmeria.kca.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class KaraokeItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<KaraokeItem>() {
    /**
     * Option indexes are what selectName returns, and they must stay aligned with the when
     * branches in fromJson and with the mask bits: index n clears bit n.
     */
    private val options: Options =
        Options.of(
            "id",
            "name",
            "image",
            "subtitle",
            "type",
            "childType",
            "childItems",
            "showChildren",
            "showPlayAll",
            "sortingTypes",
            "visibleChildItemsCount",
            "alwaysLoadChildren",
            "isExplicit",
            "isAvailable",
            "hasPitchInfo",
            "alwaysHasMore",
            "fillWithEmpty",
            "logDatabag",
            "images",
            "scoringDetail",
        )

    /**
     * One delegate serves all four string properties (id, name, image, subtitle); the "id"
     * argument is only the field name handed to Moshi's lookup.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id",
        )

    private val typeAdapter: JsonAdapter<KaraokeItemType?> =
        moshi.adapter(
            KaraokeItemType::class.java,
            emptySet(),
            "type",
        )

    private val childTypeAdapter: JsonAdapter<KaraokeItemChildType?> =
        moshi.adapter(
            KaraokeItemChildType::class.java,
            emptySet(),
            "childType",
        )

    /**
     * Resolves List<KaraokeItem>, so Moshi supplies an adapter for KaraokeItem itself and nested
     * child items are read and written recursively under the same rules.
     */
    private val childItemsAdapter: JsonAdapter<List<KaraokeItem>?> =
        moshi.adapter<List<KaraokeItem>?>(
            Types.newParameterizedType(
                MutableList::class.java,
                KaraokeItem::class.java,
            ),
            emptySet(),
            "childItems",
        )

    /**
     * Shared by all eight Boolean properties; the boxed type makes a JSON null yield a null
     * property instead of a parse failure.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "showChildren",
        )

    private val sortingTypesAdapter: JsonAdapter<List<KaraokeItemSortTypeInfo>?> =
        moshi.adapter<List<KaraokeItemSortTypeInfo>?>(
            Types.newParameterizedType(
                MutableList::class.java,
                KaraokeItemSortTypeInfo::class.java,
            ),
            emptySet(),
            "sortingTypes",
        )

    /**
     * Boxed Int, so visibleChildItemsCount can also come back as null.
     */
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "visibleChildItemsCount",
        )

    /**
     * MutableMap::class.java is java.util.Map, the same Map type the reflective constructor lookup
     * below names for logDatabag.
     */
    private val logDatabagAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter<Map<String, String>?>(
            Types.newParameterizedType(
                MutableMap::class.java,
                String::class.java,
                String::class.java,
            ),
            emptySet(),
            "logDatabag",
        )

    private val imagesAdapter: JsonAdapter<Images?> =
        moshi.adapter(
            Images::class.java,
            emptySet(),
            "images",
        )

    private val scoringDetailAdapter: JsonAdapter<ScoringDetail?> =
        moshi.adapter(
            ScoringDetail::class.java,
            emptySet(),
            "scoringDetail",
        )

    @Volatile
    private var constructorRef: Constructor<KaraokeItem>? = null

    /**
     * A JSON null for a property still clears that property's bit, so an explicit null replaces
     * the default while an absent name keeps the default.
     */
    override fun fromJson(reader: JsonReader): KaraokeItem {
        var id: String? = null
        var name: String? = null
        var image: String? = null
        var subtitle: String? = null
        var type: KaraokeItemType? = null
        var childType: KaraokeItemChildType? = null
        var childItems: List<KaraokeItem>? = null
        var showChildren: Boolean? = null
        var showPlayAll: Boolean? = null
        var sortingTypes: List<KaraokeItemSortTypeInfo>? = null
        var visibleChildItemsCount: Int? = null
        var alwaysLoadChildren: Boolean? = null
        var isExplicit: Boolean? = null
        var isAvailable: Boolean? = null
        var hasPitchInfo: Boolean? = null
        var alwaysHasMore: Boolean? = null
        var fillWithEmpty: Boolean? = null
        var logDatabag: Map<String, String>? = null
        var images: Images? = null
        var scoringDetail: ScoringDetail? = null
        // All 32 bits start set; after the loop, any bit still set among the low 20 marks a
        // property whose name never appeared.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching index into options, or -1 for a name not listed
            // there.
            when (reader.selectName(this.options)) {
                0 -> {
                    id = this.stringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    name = this.stringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    image = this.stringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    subtitle = this.stringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    type = this.typeAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    childType = this.childTypeAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    childItems = this.childItemsAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFBF.toInt()
                }
                7 -> {
                    showChildren = this.booleanAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFF7F.toInt()
                }
                8 -> {
                    showPlayAll = this.booleanAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFEFF.toInt()
                }
                9 -> {
                    sortingTypes = this.sortingTypesAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFDFF.toInt()
                }
                10 -> {
                    visibleChildItemsCount = this.integerAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFBFF.toInt()
                }
                11 -> {
                    alwaysLoadChildren = this.booleanAdapter.fromJson(reader)
                    mask = mask and 0xFFFFF7FF.toInt()
                }
                12 -> {
                    isExplicit = this.booleanAdapter.fromJson(reader)
                    mask = mask and 0xFFFFEFFF.toInt()
                }
                13 -> {
                    isAvailable = this.booleanAdapter.fromJson(reader)
                    mask = mask and 0xFFFFDFFF.toInt()
                }
                14 -> {
                    hasPitchInfo = this.booleanAdapter.fromJson(reader)
                    mask = mask and 0xFFFFBFFF.toInt()
                }
                15 -> {
                    alwaysHasMore = this.booleanAdapter.fromJson(reader)
                    mask = mask and 0xFFFF7FFF.toInt()
                }
                16 -> {
                    fillWithEmpty = this.booleanAdapter.fromJson(reader)
                    mask = mask and 0xFFFEFFFF.toInt()
                }
                17 -> {
                    logDatabag = this.logDatabagAdapter.fromJson(reader)
                    mask = mask and 0xFFFDFFFF.toInt()
                }
                18 -> {
                    images = this.imagesAdapter.fromJson(reader)
                    mask = mask and 0xFFFBFFFF.toInt()
                }
                19 -> {
                    scoringDetail = this.scoringDetailAdapter.fromJson(reader)
                    mask = mask and 0xFFF7FFFF.toInt()
                }
                -1 -> {
                    // An unknown name is dropped together with its whole value, nested objects
                    // included, so extra fields in the input do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFF00000 has exactly the low 20 bits cleared, meaning every name was seen. Example: a
        // body with only id and name leaves the mask at 0xFFFFFFFC, so parsing falls through to
        // the reflective path.
        if (mask == 0xFFF00000.toInt()) {

            // Each cast only restates the local's own declared type; the suppression covers the
            // generic List and Map casts.
            @Suppress("UNCHECKED_CAST")
            return KaraokeItem(
                id = id as String?,
                name = name as String?,
                image = image as String?,
                subtitle = subtitle as String?,
                type = type as KaraokeItemType?,
                childType = childType as KaraokeItemChildType?,
                childItems = childItems as List<KaraokeItem>?,
                showChildren = showChildren as Boolean?,
                showPlayAll = showPlayAll as Boolean?,
                sortingTypes = sortingTypes as List<KaraokeItemSortTypeInfo>?,
                visibleChildItemsCount = visibleChildItemsCount as Int?,
                alwaysLoadChildren = alwaysLoadChildren as Boolean?,
                isExplicit = isExplicit as Boolean?,
                isAvailable = isAvailable as Boolean?,
                hasPitchInfo = hasPitchInfo as Boolean?,
                alwaysHasMore = alwaysHasMore as Boolean?,
                fillWithEmpty = fillWithEmpty as Boolean?,
                logDatabag = logDatabag as Map<String, String>?,
                images = images as Images?,
                scoringDetail = scoringDetail as ScoringDetail?,
            )
        }
        // The parameter list mirrors the synthetic constructor Kotlin emits for a class with
        // default values: the 20 property types in declaration order, then an Int bit mask and a
        // DefaultConstructorMarker. If this list drifts from KaraokeItem's declared properties,
        // getDeclaredConstructor throws NoSuchMethodException.
        val localConstructor: Constructor<KaraokeItem> =
            this.constructorRef
                ?: KaraokeItem::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    KaraokeItemType::class.java,
                    KaraokeItemChildType::class.java,
                    List::class.java,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    List::class.java,
                    Int::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    MutableMap::class.java,
                    Images::class.java,
                    ScoringDetail::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java,
                ).also { this.constructorRef = it }

        // The mask is passed as the defaults bit set: each still-set bit tells the constructor to
        // ignore the null passed for that parameter and use its default instead; the marker slot
        // is always null.
        return localConstructor.newInstance(
            id,
            name,
            image,
            subtitle,
            type,
            childType,
            childItems,
            showChildren,
            showPlayAll,
            sortingTypes,
            visibleChildItemsCount,
            alwaysLoadChildren,
            isExplicit,
            isAvailable,
            hasPitchInfo,
            alwaysHasMore,
            fillWithEmpty,
            logDatabag,
            images,
            scoringDetail,
            mask,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: KaraokeItem?,
    ) {
        // Throws rather than writing null, so callers that may hold a null must use this adapter
        // through nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are written in the same order as options. A null property still goes through its
        // delegate, and whether that name appears in the output then depends on the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        this.stringAdapter.toJson(writer, value_.name)
        writer.name("image")
        this.stringAdapter.toJson(writer, value_.image)
        writer.name("subtitle")
        this.stringAdapter.toJson(writer, value_.subtitle)
        writer.name("type")
        this.typeAdapter.toJson(writer, value_.type)
        writer.name("childType")
        this.childTypeAdapter.toJson(writer, value_.childType)
        writer.name("childItems")
        this.childItemsAdapter.toJson(writer, value_.childItems)
        writer.name("showChildren")
        this.booleanAdapter.toJson(writer, value_.showChildren)
        writer.name("showPlayAll")
        this.booleanAdapter.toJson(writer, value_.showPlayAll)
        writer.name("sortingTypes")
        this.sortingTypesAdapter.toJson(writer, value_.sortingTypes)
        writer.name("visibleChildItemsCount")
        this.integerAdapter.toJson(writer, value_.visibleChildItemsCount)
        writer.name("alwaysLoadChildren")
        this.booleanAdapter.toJson(writer, value_.alwaysLoadChildren)
        writer.name("isExplicit")
        this.booleanAdapter.toJson(writer, value_.isExplicit)
        writer.name("isAvailable")
        this.booleanAdapter.toJson(writer, value_.isAvailable)
        writer.name("hasPitchInfo")
        this.booleanAdapter.toJson(writer, value_.hasPitchInfo)
        writer.name("alwaysHasMore")
        this.booleanAdapter.toJson(writer, value_.alwaysHasMore)
        writer.name("fillWithEmpty")
        this.booleanAdapter.toJson(writer, value_.fillWithEmpty)
        writer.name("logDatabag")
        this.logDatabagAdapter.toJson(writer, value_.logDatabag)
        writer.name("images")
        this.imagesAdapter.toJson(writer, value_.images)
        writer.name("scoringDetail")
        this.scoringDetailAdapter.toJson(writer, value_.scoringDetail)
        writer.endObject()
    }

    /**
     * Label shown when the adapter itself is printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(KaraokeItem)"
    }
}
