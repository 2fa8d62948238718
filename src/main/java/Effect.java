/**
 * A screen controller with no behaviour of its own.
 */
public class Effect extends ScreenController
{
}
