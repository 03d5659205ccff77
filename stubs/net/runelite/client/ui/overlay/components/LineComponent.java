// Stand-in for the game client's API, written only to let the plugin run here.
package net.runelite.client.ui.overlay.components;

public class LineComponent
{
	String left;
	String right;

	public static Builder builder()
	{
		return new Builder();
	}

	public static class Builder
	{
		private final LineComponent line = new LineComponent();

		public Builder left(String left)
		{
			line.left = left;
			return this;
		}

		public Builder right(String right)
		{
			line.right = right;
			return this;
		}

		public LineComponent build()
		{
			return line;
		}
	}
}
