// Stand-in for the Windows-only registry library: see RegistryKey.
package ca.beq.util.win32.registry;

public class RegistryValue
{
  private Object data;

  RegistryValue(Object data)
  {
    this.data = data;
  }

  public Object getData()
  {
    return data;
  }
}
