/**
 * Has no fields or methods.
 */
public class Pattern
{
}
