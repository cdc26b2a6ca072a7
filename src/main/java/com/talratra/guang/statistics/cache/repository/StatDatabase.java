package com.talratra.guang.statistics.cache.repository;

import androidx.room.RoomDatabase;

import unnamed.StatDao;

/** The statistics cache database (Room): the {@link Stat} rows, through {@link StatDao}. */
public abstract class StatDatabase extends RoomDatabase {
    public abstract StatDao statDao();
}
