/*
 * Distinguishes the default server from the backup server.
 */
package com.norrito.model;

public enum ServerType {
  DEFAULT, BACKUP
}
