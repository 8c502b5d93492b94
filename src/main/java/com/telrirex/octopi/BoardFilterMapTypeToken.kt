package com.telrirex.octopi

import com.google.gson.reflect.TypeToken
import com.telrirex.octopi.ui.board.filters.BoardFilterItem

/**
 * Class that has no purpose exist that can be used for Gson deserialization
 */
class BoardFilterMapTypeToken : TypeToken<Map<String, BoardFilterItem>>()
