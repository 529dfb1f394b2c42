/*
 * Base Active Objects entity giving each table a non-null, auto-increment long primary key column
 * named ID.
 */
package com.drasafen.json.ao;

import net.java.ao.RawEntity;
import net.java.ao.schema.AutoIncrement;
import net.java.ao.schema.NotNull;
import net.java.ao.schema.PrimaryKey;

public interface Entity extends RawEntity<Long>  {

    @NotNull
    @AutoIncrement
    @PrimaryKey("ID")
    long getId();

    void setId();
}
