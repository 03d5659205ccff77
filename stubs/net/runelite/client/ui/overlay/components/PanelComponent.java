// Stand-in for the game client's API, written only to let the plugin run here.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PanelComponent
{
	private final List<Object> children = new ArrayList<>();
	private Rectangle border = new Rectangle();
	private Dimension preferredSize = new Dimension();

	public List<Object> getChildren()
	{
		return children;
	}

	public void setBorder(Rectangle border)
	{
		this.border = border;
	}

	public void setPreferredSize(Dimension preferredSize)
	{
		this.preferredSize = preferredSize;
	}

	/**
	 * Draws each child's text, one line under the other, on the panel's background.
	 *
	 * @return the size drawn
	 */
	public Dimension render(Graphics2D graphics)
	{
		FontMetrics metrics = graphics.getFontMetrics();
		int width = preferredSize.width;
		int height = border.y + border.height + children.size() * metrics.getHeight();
		graphics.setColor(new Color(70, 61, 50, 200));
		graphics.fillRect(0, 0, width, height);
		int y = border.y;
		for (Object child : children)
		{
			y += metrics.getHeight();
			int baseline = y - metrics.getDescent();
			if (child instanceof TitleComponent)
			{
				TitleComponent title = (TitleComponent) child;
				String text = Objects.toString(title.text, "");
				graphics.setColor(title.color);
				graphics.drawString(text, (width - metrics.stringWidth(text)) / 2, baseline);
			}
			else
			{
				// Any child that is not a title is cast to a line, so other component kinds throw
				// here, unlike RuneLite, whose panel renders any layoutable component.
				LineComponent line = (LineComponent) child;
				String right = Objects.toString(line.right, "");
				graphics.setColor(Color.WHITE);
				graphics.drawString(Objects.toString(line.left, ""), border.x, baseline);
				graphics.drawString(right, width - border.width - metrics.stringWidth(right), baseline);
			}
		}
		return new Dimension(width, height);
	}
}
