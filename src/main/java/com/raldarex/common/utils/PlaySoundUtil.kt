package com.raldarex.common.utils

/**
 * Instances come only from INSTANCE, which uses no locking on first access.
 */
class PlaySoundUtil private constructor() {

    private var soundId : Int? = 0

    companion object {
        // Instance of this class, lazy initialized to create a singleton instance
        val INSTANCE by lazy(LazyThreadSafetyMode.NONE) {
            PlaySoundUtil()
        }
    }



}
