/*
 * Two-value enum that tells a start edge apart from an end edge.
 */
package chart

enum class Edge {
    Start,
    End,
    ;
}
