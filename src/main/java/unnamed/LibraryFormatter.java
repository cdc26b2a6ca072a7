package unnamed;

/** One line describing the auto strategies AdConfigManager got, for its debug log. */
public final class LibraryFormatter {
    private LibraryFormatter() {
    }

    public static String describe(Library library) {
        if (library == null) {
            return "no strategies";
        }
        return "books " + library.getBooks() + " reserves " + library.getReserves();
    }
}
