package unnamed

/** One picture of a theme (a wallpaper's or a widget's) in the theme download list: its address. */
class Task(private val url: String) {
    fun imageUrl(): String = url
}
