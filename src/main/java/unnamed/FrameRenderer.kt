package unnamed

/** The full-screen quad of the background picture. */
class FrameRenderer : QuadVertices() {
    fun bind(program: BackgroundRenderer) = attach(program)

    fun render(program: BackgroundRenderer) = attach(program)

    fun render() = draw()

    fun present() = draw()
}
