/*
 * Holds an artifact's raw type string, title and id, and derives a typed kind and a cleaned id
 * from them; id is recomputed on each access and depends on the type getter.
 */
package com.telrirex.octopi.sync.api_models

data class ApiArtifactInfo(val artifactType: String?, val artifactTitle: String,
                           val artifactId: String) {

    enum class ArtifactType {
        planning, unknown
    }

    val id: String
        get() = when (type) {
            // For planning artifacts every occurrence of activity is removed, so activity42
            // becomes 42.
            ArtifactType.planning -> artifactId.replace("activity", "")
            else -> artifactId
        }

    /**
     * Falls back to unknown when the type is missing or not recognised
     */
    val type: ArtifactType
        get() {
            var artifactType = ArtifactType.unknown
            if (this.artifactType == null) {
                return artifactType
            }
            try {
                // valueOf matches the constant name exactly, so Planning or PLANNING throws and
                // the result stays unknown.
                artifactType = ArtifactType.valueOf(this.artifactType)
            } catch (e: IllegalArgumentException) {
            }

            return artifactType
        }
}
