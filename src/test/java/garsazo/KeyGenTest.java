/*
 * Tests that each click of KeyGen's key-pair button writes a fresh pair into the chooser's current
 * folder. When a full pair already exists there, the click first renames both files aside under
 * one shared timestamp. A lone key file is simply overwritten, and a pair that cannot be renamed
 * is left untouched. Each test gets a new empty temporary folder.
 */
package garsazo;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;

public class KeyGenTest
{
  KeyGen keyGen = new KeyGen();
  File dir;

  @Before
  public void pointChooserAtNewFolder()
    throws Exception
  {
    dir = Files.createTempDirectory("keys").toFile();
    // The chooser's current directory is where the tests expect the key files to appear.
    keyGen.jFileChooser.setCurrentDirectory(dir);
  }

  String read(String name)
    throws Exception
  {
    return new String(Files.readAllBytes(new File(dir, name).toPath()));
  }

  @Test
  public void generateWritesPairAndRenamesOldPairWithOneStamp()
    throws Exception
  {
    keyGen.GenKeyPair.doClick();
    String oldPub = read("mypubkey.txt");
    String oldPriv = read("myprivkey.txt");
    keyGen.GenKeyPair.doClick();

    String[] names = dir.list();
    // Sorting puts '.' before '_' and "priv" before "pub", giving myprivkey.txt, the renamed
    // private key, mypubkey.txt, then the renamed public key.
    Arrays.sort(names);
    assertEquals(4, names.length);
    String stamp = names[1].substring("myprivkey_RenamedAt_".length());
    // The stamp is a four-digit year and five two-digit fields joined by underscores, then AM or
    // PM, as in the pattern at the third test.
    assertTrue(stamp, stamp.matches("\\d{4}(_\\d\\d){5}_(AM|PM)\\.txt"));
    assertEquals("mypubkey_RenamedAt_" + stamp, names[3]);
    assertEquals(oldPub, read(names[3]));
    assertNotEquals(oldPub, read("mypubkey.txt"));
    assertNotEquals(oldPriv, read("myprivkey.txt"));
  }

  @Test
  public void loneKeyFileIsNotRenamed()
    throws Exception
  {
    // With only the public key present, no rename happens, so the folder ends with just the new
    // pair.
    Files.write(new File(dir, "mypubkey.txt").toPath(), "old".getBytes());
    keyGen.GenKeyPair.doClick();

    assertEquals(2, dir.list().length);
    assertNotEquals("old", read("mypubkey.txt"));
  }

  @Test
  public void pairThatCannotBeRenamedIsKept()
    throws Exception
  {
    Files.write(new File(dir, "mypubkey.txt").toPath(), "oldpub".getBytes());
    Files.write(new File(dir, "myprivkey.txt").toPath(), "oldpriv".getBytes());
    // Locale.US keeps the AM/PM text in the form the names need.
    DateTimeFormatter stamp = DateTimeFormatter.ofPattern("yyyy_MM_dd_KK_mm_ss_a", Locale.US);
    // Files already named as the private key's rename target for the next ten seconds.
    for (int i = 0; i < 10; i++)
    {
      Files.write(new File(dir, "myprivkey_RenamedAt_" +
          LocalDateTime.now().plusSeconds(i).format(stamp) + ".txt").toPath(), "older".getBytes());
    }
    keyGen.GenKeyPair.doClick();

    // The ten blockers plus the original pair make twelve, so no renamed files and no new keys
    // were written.
    assertEquals(12, dir.list().length);
    assertEquals("oldpub", read("mypubkey.txt"));
    assertEquals("oldpriv", read("myprivkey.txt"));
  }

  @Test
  public void chooserListsFoldersAndTextFilesOnly()
  {
    // The folder passes although its name lacks a .txt suffix.
    assertTrue(keyGen.jFileChooser.getFileFilter().accept(dir));
    assertTrue(keyGen.jFileChooser.getFileFilter().accept(new File(dir, "a.txt")));
    assertFalse(keyGen.jFileChooser.getFileFilter().accept(new File(dir, "a.doc")));
  }
}
