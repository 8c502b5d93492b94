package support

/** A map that counts per key; a key never counted reads as the given starting value. */
class CountMap<K, V>(private val defaultValue: V) : HashMap<K, V>() {
    fun count(key: K): V = get(key) ?: defaultValue
}
