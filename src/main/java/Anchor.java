/**
 * A widget whose view field starts out pointing at the widget itself.
 */
public class Anchor extends Widget
{
	public Widget view = this;
}
