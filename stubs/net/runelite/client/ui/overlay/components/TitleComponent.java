// Stand-in for the game client's API, written only to let the plugin run here.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;

public class TitleComponent
{
	String text;
	Color color;

	public static Builder builder()
	{
		return new Builder();
	}

	public static class Builder
	{
		private final TitleComponent title = new TitleComponent();

		public Builder text(String text)
		{
			title.text = text;
			return this;
		}

		public Builder color(Color color)
		{
			title.color = color;
			return this;
		}

		public TitleComponent build()
		{
			return title;
		}
	}
}
