/*
 * Carries no data, so the type of an instance is its whole content.
 */
package com.lanredor.mball.eventbus;

public class LogoutEvent {
}
