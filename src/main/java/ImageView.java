/*
 * Draws the sprite's image at the view's position, or nothing while there is no image.
 */
import javax.microedition.lcdui.Graphics;

public class ImageView extends Widget
{
	public ImageSprite image;

	public void draw(Graphics g)
	{
		if(image != null && image.image != null)
			g.drawImage(image.image, x, y, 0);
	}
}
