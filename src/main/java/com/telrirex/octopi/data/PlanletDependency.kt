/*
 * Room row for one dependency link between two planlets of a project, also passable between
 * Android components as a Parcelable. create turns server links into rows with id 0 so Room
 * generates their keys, and the project_id index serves the per-project reads and deletes.
 */
package com.telrirex.octopi.data

import android.os.Parcel
import android.os.Parcelable

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

import com.telrirex.octopi.sync.api_models.ApiPlanletDependency

@Entity(tableName = "planlet_dependencies",
        indices = [Index(name = "project_id_index", value = ["project_id"])])
/**
 * Property toId maps to column planlet_id and fromId to dependent_planlet_id, and the DAO queries
 * use those column names.
 */
data class PlanletDependency(@PrimaryKey(autoGenerate = true) val id: Int,
                             @ColumnInfo(name = "project_id") val projectId: Long,
                             @ColumnInfo(name = "planlet_id") val toId: Long,
                             @ColumnInfo(name = "dependent_planlet_id") val fromId: Long) : Parcelable {
    override fun describeContents() = 0

    /**
     * The write order here, id, projectId, toId, fromId, must match the reads in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeLong(projectId)
        dest.writeLong(toId)
        dest.writeLong(fromId)
    }
    companion object {
        fun create(projectId: Long, api: List<ApiPlanletDependency>): List<PlanletDependency> {
            return api.map { PlanletDependency(0, projectId, it.toId, it.fromId) }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PlanletDependency> = object : Parcelable.Creator<PlanletDependency> {
            override fun createFromParcel(source: Parcel): PlanletDependency = PlanletDependency(source.readInt(), source.readLong(), source.readLong(), source.readLong())
            override fun newArray(size: Int): Array<PlanletDependency?> = arrayOfNulls(size)
        }
    }
}
