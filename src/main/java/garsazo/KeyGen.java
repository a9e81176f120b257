/*
 * Shows a fixed-size window whose file chooser picks a folder, then generates a new key pair into
 * that folder when the button is pressed. The folder used is the chooser's current directory, not
 * a selected file. If the folder already holds both mypubkey.txt and myprivkey.txt, they are
 * renamed with a shared timestamp suffix before generation, and generation is abandoned if either
 * rename fails. The button reaches the handler through a small adapter class.
 */
package garsazo;

import ca.beq.util.win32.registry.RootKey;

import ipgibmclient.MyKeyPairGenerator;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.border.TitledBorder;

public class KeyGen
    extends JFrame
{
  JFileChooser jFileChooser = new JFileChooser();
  JButton GenKeyPair = new JButton();

  TitledBorder titledBorder1;
  JLabel lblNote = new JLabel();
  JLabel lblNote1 = new JLabel();
  JLabel lblNote2 = new JLabel();

  /**
   * Any setup error is printed and the frame is still built, possibly with some components
   * missing.
   */
  public KeyGen() {
    try
    {
      jbInit();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  public static void main(String[] args)
  {
    KeyGen myKeyGen = new KeyGen();
    myKeyGen.show();
  }

  private void jbInit()
      throws Exception
  {
    titledBorder1 = new TitledBorder("");

    this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    this.setResizable(false);
    this.setLocation(100, 100);
    this.setSize(new Dimension(515, 355));
    // With no layout manager, each component shows only where its setBounds call places it.
    this.getContentPane().setLayout(null);

    this.getContentPane().add(jFileChooser, null);
    this.getContentPane().add(GenKeyPair, null);
    this.getContentPane().add(lblNote, null);
    this.getContentPane().add(lblNote1, null);
    this.getContentPane().add(lblNote2, null);

    this.setTitle("Key Pair Generator");

    lblNote.setBounds(new Rectangle(14, 280, 42, 22));
    lblNote1.setBounds(new Rectangle(54, 284, 232, 15));
    lblNote2.setBounds(new Rectangle(54, 300, 232, 15));
    lblNote.setFont(new Font("Dialog", Font.BOLD, 11));
    lblNote1.setFont(new Font("Dialog", Font.PLAIN, 10));
    lblNote2.setFont(new Font("Dialog", Font.PLAIN, 10));
    lblNote.setText("NOTE :");
    lblNote1.setText("Keys may not generate if full path to your");
    lblNote2.setText("selected folder contains blank space(s).");

    jFileChooser.setFileFilter(new TextFilter());

    jFileChooser.setFont(new Font("Dialog", Font.PLAIN, 8));
    jFileChooser.setBounds(new Rectangle(0, 0, 510, 270));
    // Hiding the chooser's own buttons leaves the Generate button as the only action.
    jFileChooser.setControlButtonsAreShown(false);

    GenKeyPair.setBounds(new Rectangle(307, 284, 167, 32));
    GenKeyPair.setBorder(titledBorder1);
    GenKeyPair.setText("Generate New Key Pair");
    GenKeyPair.addActionListener(new KeyGen_GenKeyPair_actionAdapter(this));
  }

  void GenKeyPair_actionPerformed(ActionEvent e)
  {

    // A separator is appended so that plain file names can be joined straight onto the path.
    String sKeyGenPath = jFileChooser.getCurrentDirectory().toString() +
        File.separator;

    File mypubkey = new File(sKeyGenPath + "mypubkey.txt");
    File myprivkey = new File(sKeyGenPath + "myprivkey.txt");

    // The old pair is renamed only when both files exist; if only one exists, nothing is renamed
    // and generation still goes ahead.
    if ( (mypubkey.exists()) && (myprivkey.exists()))
    {
      // One timestamp is taken once so that both renamed files carry the same suffix.
      String sCurrentTime = GetCurrentTime();

      File myoldpubkey = new File(sKeyGenPath + "mypubkey_RenamedAt_" +
                                  sCurrentTime + ".txt");
      // A pair that can't be renamed is kept: no new keys are generated over it.
      if (!RenameFile(mypubkey, myoldpubkey))
      {
        return;
      }

      if (!RenameFile(myprivkey,
                      new File(sKeyGenPath + "myprivkey_RenamedAt_" + sCurrentTime +
                               ".txt")))
      {
        // Putting the public key back keeps the pair together.
        RenameFile(myoldpubkey, mypubkey);
        return;
      }
    }

    // The generator gets the folder path, trailing separator included.
    MyKeyPairGenerator keyGenerator = new MyKeyPairGenerator(sKeyGenPath);
    keyGenerator.doKeypairGeneration();
    // A rescan makes the chooser list the files now in the folder.
    jFileChooser.rescanCurrentDirectory();

  }

  private String GetCurrentTime()
  {

    Calendar rightNow = new GregorianCalendar();

    String sTemp = "";
    String sCurrentTime = rightNow.get(rightNow.YEAR) + "_";

    // Calendar months count from zero, so a MONTH value of 2 becomes 3 and is then padded to "03".
    sTemp = (rightNow.get(rightNow.MONTH) + 1) + "";
    if (sTemp.length() == 1)sTemp = "0" + sTemp;
    sCurrentTime = sCurrentTime + sTemp + "_";

    sTemp = rightNow.get(rightNow.DAY_OF_MONTH) + "";
    if (sTemp.length() == 1)sTemp = "0" + sTemp;
    sCurrentTime = sCurrentTime + sTemp + "_";

    // HOUR is on a 12-hour clock, so noon gives 0, written "00", and only the AM/PM suffix added
    // below tells morning from afternoon.
    sTemp = rightNow.get(rightNow.HOUR) + "";
    if (sTemp.length() == 1)sTemp = "0" + sTemp;
    sCurrentTime = sCurrentTime + sTemp + "_";

    sTemp = rightNow.get(rightNow.MINUTE) + "";
    if (sTemp.length() == 1)sTemp = "0" + sTemp;
    sCurrentTime = sCurrentTime + sTemp + "_";

    sTemp = rightNow.get(rightNow.SECOND) + "";
    if (sTemp.length() == 1)sTemp = "0" + sTemp;
    sCurrentTime = sCurrentTime + sTemp + "_";

    sCurrentTime = sCurrentTime +
        ( (rightNow.get(rightNow.AM_PM) == rightNow.AM) ? "AM" : "PM");

    return sCurrentTime;
  }

  /**
   * Returns false either when the target name is already taken or when renameTo fails; a failed
   * rename gives false rather than throwing.
   */
  private boolean RenameFile(File CurrentName, File NewName)
  {
    // An existing file of the new name is kept rather than replaced.
    return (!NewName.exists() && CurrentName.renameTo(NewName));
  }

  private File GetIPGkeysFolder()
  {
    ReadRegistry RR = new ReadRegistry();

    // Reads the string value "Keys" under the given HKEY_LOCAL_MACHINE key and wraps it as a File.
    return new File(RR.GetRegistryData(RootKey.HKEY_LOCAL_MACHINE,
        "SOFTWARE\\SEYLAN\\IPG", "Keys"));
  }

}

/**
 * Forwards each button action event to the frame's package-level handler.
 */
class KeyGen_GenKeyPair_actionAdapter
    implements ActionListener
{
  private KeyGen adaptee;

  KeyGen_GenKeyPair_actionAdapter(KeyGen adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.GenKeyPair_actionPerformed(e);
  }
}
