package com.daltetia.dialogue.gravity;

public final class R
{
	public static final class drawable
	{
		public static final int app_banner = 0x7f020061;
		public static final int app_icon = 0x7f020062;
	}
	
	public static final class string
    {
		public static final int app_name = 0x7f07002a;
    }
	
	public static final class style
    {
		public static final int UnityThemeSelector = 0x7f09002b;
    }
}
