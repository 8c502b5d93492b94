/*
 * Declares an empty final class with no members of its own.
 */
package com.telrirex.octopi.ui.board.filters;

public final class FilterPlaceholderD {
}
