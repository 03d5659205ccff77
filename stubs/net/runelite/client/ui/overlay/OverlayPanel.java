// Stand-in for the game client's API, written only to let the plugin run here.
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;
import net.runelite.client.ui.overlay.components.PanelComponent;

public abstract class OverlayPanel
{
	protected final PanelComponent panelComponent = new PanelComponent();
	private OverlayPosition position;
	private OverlayPriority priority;

	public void setPosition(OverlayPosition position)
	{
		this.position = position;
	}

	public void setPriority(OverlayPriority priority)
	{
		this.priority = priority;
	}

	/**
	 * Renders the panel, then clears its children, as the client does each frame.
	 */
	public Dimension render(Graphics2D graphics)
	{
		Dimension size = panelComponent.render(graphics);
		panelComponent.getChildren().clear();
		return size;
	}
}
