package unnamed;

import com.talratra.guang.adcore.ad.material.repo.db.MaterialInfo;

import java.util.List;

/** The ad material store's rows (RoomMaterialDao is its Room implementation). */
public interface MaterialDao {
    int countByKey(String key);

    List<MaterialInfo> findByKey(String key);

    int countByValue(String key);

    List<MaterialInfo> findByDayInYear(int year);

    void insert(MaterialInfo entity);

    void insertAll(List<MaterialInfo> entityList);

    List<MaterialInfo> getAll();

    int deleteById(int id);
}
