package unnamed;

import com.luck.picture.lib.entity.LocalMediaFolder;

/**
 * @描述 文件夹改变监听
 */
public interface FolderSelectionListener {
    /**
     * 选择文件夹
     */
    void onFolderSelected(int position, LocalMediaFolder folder);
}
