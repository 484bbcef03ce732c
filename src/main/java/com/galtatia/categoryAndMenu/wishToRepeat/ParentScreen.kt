package com.galtatia.categoryAndMenu.wishToRepeat

/** The screen a "Wish to repeat" section is shown on. */
enum class ParentScreen {
    HOME,
    CATEGORY
}
