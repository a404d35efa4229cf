/*
 * Declares the assisted factory through which Dagger builds AttendanceLocationPingWorker from a
 * Context and WorkerParameters given at run time.
 */
package com.velterio.attendance.work;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface AttendanceLocationPingWorker_AssistedFactory extends WorkerAssistedFactory<AttendanceLocationPingWorker> {
}
