/*
 * Marker interface that extends a_2 with type argument e_2 and declares nothing else.
 */
package common

import b2.a_2
import j2.e_2

interface Formatter: a_2<e_2>
