/*
 * Puts the worker's assisted factory into Hilt's worker-factory map under a string key. The string
 * must equal the worker's fully qualified class name, or lookup fails.
 */
package com.velterio.attendance.work;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface AttendanceLocationPingWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.velterio.attendance.work.AttendanceLocationPingWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      AttendanceLocationPingWorker_AssistedFactory factory);
}
