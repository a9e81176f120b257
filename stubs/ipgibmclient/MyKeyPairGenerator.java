// Stand-in for the payment gateway client's key generator: writes a new RSA key pair, Base64
// encoded, to mypubkey.txt and myprivkey.txt in the given folder.
package ipgibmclient;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;

public class MyKeyPairGenerator
{
  private String sPath;

  public MyKeyPairGenerator(String sPath)
  {
    this.sPath = sPath;
  }

  public void doKeypairGeneration()
  {
    try
    {
      KeyPair pair = KeyPairGenerator.getInstance("RSA").generateKeyPair();
      Files.write(Paths.get(sPath + "mypubkey.txt"),
                  Base64.getEncoder().encode(pair.getPublic().getEncoded()));
      Files.write(Paths.get(sPath + "myprivkey.txt"),
                  Base64.getEncoder().encode(pair.getPrivate().getEncoded()));
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
