/*
 * Walks a file path on disk and reports the files it finds through a SearchHandler callback.
 * search() answers a single file or an empty or unlistable directory at once on the calling
 * thread. Otherwise it starts a worker thread that runs the recursive queryFile and then delivers
 * the list. Every filter and result goes through innerHandler, which accepts everything when no
 * handler is set and clears the searching flag before passing on results. The searching flag makes
 * a second search() return with no callback while one is running, and cancel() stops the walk from
 * going any deeper.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class FileSearcher
{
    /**
     * May be null at any time; innerHandler checks it on every call instead of the search code
     * checking it.
     */
    private SearchHandler searchHandler;
    /**
     * With no handler set, both filters return true, so every existing file is collected.
     */
    private final SearchHandler innerHandler = new SearchHandler()
    {

        public boolean acceptFile(File file)
        {
            if (FileSearcher.this.searchHandler != null)
            {
                return FileSearcher.this.searchHandler.acceptFile(file);
            } else
            {
                return true;
            }
        }

        public boolean acceptDirectory(File file)
        {
            if (FileSearcher.this.searchHandler != null)
            {
                return FileSearcher.this.searchHandler.acceptDirectory(file);
            } else
            {
                return true;
            }
        }

        public void onResult(List<FileNode> list, long l, long l1)
        {
            // Cleared before delegating, so the handler may start a new search from inside its
            // callback.
            searching = false;
            if (FileSearcher.this.searchHandler != null)
            {
                FileSearcher.this.searchHandler.onResult(list, l, l1);
            }
        }

    };

    private boolean searching;
    /**
     * Reset by each search() and read at the start of every queryFile call, so a cancel stops
     * further descent but still delivers the partial list.
     */
    private boolean cancelled;
    private long startTime;
    private long endTime;
    private static final String TAG = "ay3";


    /**
     * Appends accepted files to lis, either as a flat list or, with onlyInDirect, as a tree of
     * FileNode children.
     */
    private void queryFile(final File file, final List<FileNode> lis, final boolean onlyInDirect)
    {
        try
        {
            if (this.cancelled)
            {
                return;
            }
            // acceptDirectory is asked for every existing path, including plain files, so
            // rejecting a file there hides it even when acceptFile would accept it.
            if (file != null && file.exists() && innerHandler.acceptDirectory(file))
            {
                if (file.isDirectory())
                {
                    File[] files = file.listFiles();
                    // listFiles returns null when the directory cannot be read, and that branch
                    // then contributes nothing.
                    if (files == null)
                    {
                        return;
                    }
                    File[] f = files;
                    int length = f.length;
                    int index = 0;
                    for (; index < length; ++index)
                    {
                        File file2 = f[index];
                        if (onlyInDirect)
                        {
                            if (file2.isDirectory())
                            {
                                // Subdirectory nodes are added even when acceptDirectory rejects
                                // them; their children list is then left empty.
                                List<FileNode> lis1 = new ArrayList<FileNode>();
                                queryFile(file2, lis1, onlyInDirect);
                                FileNode node = new FileNode(file2);
                                node.children = lis1;
                                lis.add(node);
                            } else if (innerHandler.acceptFile(file2))
                            {
                                lis.add(new FileNode(file2));
                            }
                        } else
                        {
                            // In flat mode the child is handled by the same call, so files at any
                            // depth land directly in lis.
                            queryFile(file2, lis, onlyInDirect);
                        }
                    }
                } else if (innerHandler.acceptFile(file))
                {
                    lis.add(new FileNode(file));
                    return;
                }
            }
        }
        catch (Exception e)
        {
            // Any exception is logged and swallowed, and the caller keeps whatever was already
            // appended.
            Logger2.error(TAG, e, "queryFile");
        }
    }

    public FileSearcher setSearchHandler(final SearchHandler searchHandler)
    {
        this.searchHandler = searchHandler;
        return this;
    }

    public boolean isCancelled()
    {
        return cancelled;
    }

    public long getStartTime()
    {
        return startTime;
    }

    public long getEndTime()
    {
        return endTime;
    }

    public boolean isSearching()
    {
        return searching;
    }

    public void cancel()
    {
        cancelled = true;
    }

    public FileSearcher()
    {
        searching = false;
        cancelled = false;

        startTime = 0;
        endTime = 0;
    }

    public FileSearcher(final SearchHandler searchHandler)
    {
        this.searching = false;
        this.cancelled = false;

        this.startTime = 0;
        this.endTime = 0;
        this.searchHandler = searchHandler;
    }

    /**
     * Results always arrive through innerHandler.onResult, either synchronously or later from the
     * worker thread.
     */
    public synchronized void search(final String filePath, final boolean onlyInDirect)
    {
        // A call made while a search is running is dropped with no callback.
        if (this.searching)
        {
            return;
        }
        if (filePath == null || filePath.trim().length() == 0)
        {
            // A null or blank path reports a null list with -1 for both times, and searching stays
            // false.
            this.innerHandler.onResult(null, -1, -1);
            return;
        }
        this.searching = true;
        this.cancelled = false;
        this.startTime = System.currentTimeMillis();
        try
        {
            final File target = new File(filePath);
            // A single file is returned without consulting acceptFile or acceptDirectory.
            if (target.isFile())
            {
                final List<FileNode> lis = new ArrayList<FileNode>();
                lis.add(new FileNode(target));
                this.endTime = System.currentTimeMillis();
                this.innerHandler.onResult(lis, this.startTime, this.endTime);
                return;
            }
            final String[] fileNames = target.list();
            // A null list (unreadable path or not a directory) and an empty directory both report
            // a null list rather than an empty one.
            if (fileNames == null || fileNames.length == 0)
            {
                this.endTime = System.currentTimeMillis();
                this.innerHandler.onResult(null, this.startTime, this.endTime);
            } else
            {
                // search() returns before the walk finishes, and searching stays true until the
                // worker calls onResult.
                new Thread(new Runnable()
                {

                    public void run()
                    {
                        List<FileNode> lis = new ArrayList<FileNode>();
                        queryFile(target, lis, onlyInDirect);
                        endTime = System.currentTimeMillis();
                        FileSearcher.this.innerHandler.onResult(lis, FileSearcher.this.getStartTime(), FileSearcher.this.getEndTime());
                    }

                }).start();
                return;
            }
        }
        catch (Exception e)
        {
            Logger2.error(TAG, e, "query");
            this.endTime = System.currentTimeMillis();
            this.innerHandler.onResult((List<FileNode>) null, this.startTime, this.endTime);
        }
    }

    public interface SearchHandler
    {
        boolean acceptFile(File file);

        boolean acceptDirectory(File file);

        void onResult(List<FileNode> list, long startTime, long endTime);
    }

    /**
     * children stays null for files and in flat mode; in tree mode each directory node gets a
     * list, possibly empty.
     */
    public final class FileNode
    {

        public File file;
        public List<FileNode> children;

        public FileNode(final File file)
        {
            this.children = null;
            this.file = file;
        }
    }

}
