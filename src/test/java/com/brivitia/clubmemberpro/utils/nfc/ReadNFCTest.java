/*
 * Builds NDEF_DISCOVERED intents carrying hand-made NdefMessages and hands them to the ReadNFC
 * from ReadNFCFactory. payload() is then checked as the list of strings the screens parse. URI
 * records come out as the full link, text records as their text alone, and unknown records not at
 * all.
 */
package com.brivitia.clubmemberpro.utils.nfc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import com.brivitia.clubmemberpro.utils.Utils;
import com.brivitia.clubmemberpro.utils.nfc.factories.ReadNFCFactory;
import com.brivitia.clubmemberpro.utils.nfc.nfc.ReadNFC;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A card's NDEF records come out as the texts and links the screens parse for the member number. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReadNFCTest {

  private ReadNFC reader() {
    Activity activity = Robolectric.buildActivity(Activity.class).create().get();
    // The factory returns a general type; the cast reaches payload().
    return (ReadNFC) new ReadNFCFactory().getNFC(activity);
  }

  /**
   * The messages travel as a Parcelable array extra under EXTRA_NDEF_MESSAGES, as the NFC system
   * delivers them.
   */
  private static Intent tagIntent(NdefMessage... messages) {
    return new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED)
        .putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, messages);
  }

  @Test
  public void linkRecordGivesTheMemberNumber() {
    ReadNFC readNFC = reader();
    readNFC.connect(tagIntent(new NdefMessage(NdefRecord.createUri("https://club.example/card?vipId=A1024"))));

    String tagInfo = String.join("", readNFC.payload());
    assertEquals("https://club.example/card?vipId=A1024", tagInfo);
    // The query parameter vipId is taken from the joined link.
    assertEquals("A1024", Utils.INSTANCE.parseUrlParams(tagInfo).get("vipId"));
  }

  @Test
  public void textRecordsDropTheirLanguageCodeAndKeepRecordOrder() {
    // createTextRecord writes a UTF-8 text record whose payload starts with the language code
    // "zh", which must not appear in the output.
    NdefRecord utf8 = NdefRecord.createTextRecord("zh", "https://club.example/u?");
    byte[] lang = "en".getBytes(StandardCharsets.US_ASCII);
    byte[] text = "userId=7".getBytes(StandardCharsets.UTF_16BE);
    byte[] payload = new byte[1 + lang.length + text.length];
    // In an NDEF text record's status byte, bit 7 marks UTF-16 and the low bits hold the
    // language-code length, here 0x80 | 2 = 0x82.
    payload[0] = (byte) (0x80 | lang.length);
    System.arraycopy(lang, 0, payload, 1, lang.length);
    System.arraycopy(text, 0, payload, 1 + lang.length, text.length);
    NdefRecord utf16 = new NdefRecord(NdefRecord.TNF_WELL_KNOWN, NdefRecord.RTD_TEXT, new byte[0], payload);
    // A TNF_UNKNOWN record has no text or link to give and is expected to be left out.
    NdefRecord unknown = new NdefRecord(NdefRecord.TNF_UNKNOWN, new byte[0], new byte[0], new byte[] {1, 2});

    ReadNFC readNFC = reader();
    readNFC.connect(tagIntent(new NdefMessage(utf8, unknown), new NdefMessage(utf16)));

    // Records keep their order across both messages, with the unknown record between them dropped.
    assertArrayEquals(new String[] {"https://club.example/u?", "userId=7"}, readNFC.payload());
  }
}
