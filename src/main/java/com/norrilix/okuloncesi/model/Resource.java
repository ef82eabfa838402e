/*
 * ORMLite maps each instance to one row of the resource table. The tests query rows by the
 * category column and build picture and sound asset paths from fullPath.
 */
package com.norrilix.okuloncesi.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * One picture and its spoken word: turkish/image/<fullPath>.png and turkish/sound/<fullPath>.ogg.
 */
@DatabaseTable(tableName = "resource")
public final class Resource implements Serializable {

    /**
     * The database assigns this when a row is created, and the tests compare it to tell rows apart
     * across categories.
     */
    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField(columnName = "category")
    private int category;

    @DatabaseField(columnName = "fullPath")
    private String fullPath;

    public final int getId() {
        return id;
    }

    public final String getFullPath() {
        return fullPath;
    }
}
