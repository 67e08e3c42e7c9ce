package game;

import java.util.Vector;

/**
 * Base of Static: keeps the shared vector of class ids that Static.regClass fills.
 */
public class Stack
{
  protected Vector classes;
  
  public Stack(Vector classes)
  {
    this.classes = classes;
  }
}
