package unnamed;

import com.talratra.guang.statistics.cache.repository.Stat;

import java.util.List;

/** The statistics cache's rows (StatDao2 is its Room implementation). */
public interface StatDao {
    void insert(Stat stat);

    void insertAll(List<Stat> stats);

    List<Stat> getAll();

    int count();

    void deleteAll();

    void deleteExpired();

    void deleteByIds(List<String> ids);

    void deleteWhereIn(List<String> ids);

    void deleteByKeys(List<String> keys);
}
