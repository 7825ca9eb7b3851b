/*
 * Serializable button data, so a list of them can travel as an intent extra to the alarm
 * broadcast.
 */
package com.daltetia.dialogue;

import java.io.Serializable;

/** A notification button; it opens the app with the identifier as the intent's action. */
public class NotificationAction implements Serializable
{
	public String identifier;
	public String title;

	public NotificationAction(String identifier, String title)
	{
		this.identifier = identifier;
		this.title = title;
	}
}
