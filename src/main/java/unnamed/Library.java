package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad backend's auto strategies (bidding price tables) as the ad layer keeps them (AdStrategyConverter builds it
 * from the backend's answer): a book per strategy (author = strategy id, year = ad position type), a page per price
 * table (count..index = its price range, labels = its ad platforms) and dimensions per ecpm gap (depth..width).
 * The v1 strategies are the reserves, the v2 ones the books.
 */
public class Library {
    private ArrayList<Book> books;
    private ArrayList<Book> reserves;

    public ArrayList<Book> getBooks() {
        return books;
    }

    public void setBooks(ArrayList<Book> books) {
        this.books = books;
    }

    public ArrayList<Book> getReserves() {
        return reserves;
    }

    public void setReserves(ArrayList<Book> reserves) {
        this.reserves = reserves;
    }

    /** One strategy. */
    public static class Book {
        private String author;
        private int year;
        private String title;
        private ArrayList<Page> pages;

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public int getYear() {
            return year;
        }

        public void setYear(int year) {
            this.year = year;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public ArrayList<Page> getPages() {
            return pages;
        }

        public void setPages(ArrayList<Page> pages) {
            this.pages = pages;
        }
    }

    /** One price table of a strategy. */
    public static class Page {
        private double number;
        private int index;
        private int count;
        private ArrayList<Dimensions> dimensions;
        private List<String> labels;

        public double getNumber() {
            return number;
        }

        public void setNumber(double number) {
            this.number = number;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public ArrayList<Dimensions> getDimensions() {
            return dimensions;
        }

        public void setDimensions(ArrayList<Dimensions> dimensions) {
            this.dimensions = dimensions;
        }

        public List<String> getLabels() {
            return labels;
        }

        public void setLabels(List<String> labels) {
            this.labels = labels;
        }

        @Override
        public String toString() {
            return "Page{" + count + ".." + index + ", labels=" + labels + '}';
        }
    }

    /** One ecpm gap of a price table, with its ordinate and probability. */
    public static class Dimensions {
        private int width;
        private int depth;
        private int height;
        private double scale;

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getDepth() {
            return depth;
        }

        public void setDepth(int depth) {
            this.depth = depth;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public double getScale() {
            return scale;
        }

        public void setScale(double scale) {
            this.scale = scale;
        }
    }

    /** A strategy event the ad layer saves or reports (AdPositionCache hands it to EventManager). */
    public static class EventRecord {
    }
}
