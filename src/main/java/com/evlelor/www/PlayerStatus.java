/*
 * Playback states that HKVideo records for its stream in mPlayerStatus.
 */
package com.evlelor.www;

public enum PlayerStatus {
  IDLE,
  LOADING,
  SUCCESS,
  STOPPING,
  FAILED,
  EXCEPTION,
  FINISH
}
