/*
 * Shows a fixed list of twenty song titles and, when one is tapped, plays the matching bundled
 * audio resource through a player kept in static fields of MainActivity. onCreate wraps the title
 * array in an adapter, and the list then reports taps to onListItemClick with the row index. That
 * index selects trackNN, where NN is the index plus one, so the array order and the raw resource
 * numbering must stay in step. The click path reads and writes the shared fields IS_PLAY,
 * NEED_PLAY and mediaPlayer, so any other screen using them sees the state left here.
 */
package org.fenlemex.galaxynewsradio;

import android.app.ListActivity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Holds no fields of its own; every piece of playback state it touches lives in static members of
 * MainActivity.
 */
public class SongListActivity extends ListActivity {



	/** Called when the activity is first created. */
	
	
	@Override   
	public void onCreate(Bundle icicle) {   
	    // The superclass call comes first, because Android requires every onCreate override to
	    // call through before the activity sets up its own content.
	    super.onCreate(icicle);   
	            // List Item of Array.
	    	
	    	String[] songs = {"Allan Gray - Swing Doors",
	    			"Billie Holiday - Crazy He Calls Me",
	    			"Billie Holiday- Easy Living",
	    			"Billy Munn - Jazzy Interlude",
	    			"Bob Crosby and The Bobcats - Happy Times",
	    			"Bob Crosby and The Bobcats - Way Back Home",
	    			"Cole Porter - Anything Goes",
	    			"Danny Kaye and The Andrews Sisters - Civilization",
	    			"Eddy Christiani and Frans Poptie - Rythm For You",
	    			"Gerhard Trede - Fox Boogie",
	    			"Gerhard Trede - Jolly Days",
	    			"Jack Shaindlin - I'm Tickled Pink",
	    			"Jack Shaindlin - Let's Go Sunning",
	    			"Roy Brown - Butcher Pete (Part 1)",
	    			"Roy Brown - Mighty Mighty Man",
	    			"Sid Phillips - Boogie Man",
	    			"Tex Beneke and Margaret Whiting - A Wonderful Guy",
	    			"The Ink Spots - I Don't Want to Set the World on Fire",
	    			"The Ink Spots - Maybe",
	    			"The Ink Spots and Ella Fitzgerald - Into Each Life Some Rain Must Fall"};
	    			
	    	// Index i of the array is the position later passed to onListItemClick, so the fifth
	    	// title, at index 4, plays track05. Adding or reordering titles without matching the
	    	// raw resources and switch cases would play the wrong song, and a title past index 19
	    	// would fall to the default case and play nothing. The platform layout
	    	// simple_list_item_1 gives each row a single text view, which the adapter fills with
	    	// one string.
	    	ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
	    			android.R.layout.simple_list_item_1, songs);

	    	
	    			// Attaching the adapter to the built-in list of ListActivity makes the rows
	    			// appear and routes taps to onListItemClick below.
	    			setListAdapter(adapter);

	}   	

	/**
	 * Only position is read; l, v and id are ignored.
	 */
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		
		
		
		
		// Set before the switch, so it is 1 after any tap, including a position that matches no
		// case. This method only writes the flag and never reads it.
		MainActivity.NEED_PLAY=1;

		
	// Each case differs only in the resource: position p plays the track numbered p plus one,
	// written as two digits, so position 9 plays track10.
	switch(position)
	{			
		case 0:
			// When IS_PLAY is 0, this block makes sure MainActivity.mediaPlayer holds a player
			// before the stop() call below runs. On that first tap, the player created here is
			// stopped and released at once and replaced by a second one for the same track.
			if(MainActivity.IS_PLAY==0){
				
				// MediaPlayer.create returns a player that is already prepared, which is why
				// start() can follow without a prepare() call.
				MainActivity.mediaPlayer = MediaPlayer.create(SongListActivity.this, R.raw.track01);
				// With IS_PLAY at 1, later taps on any row skip this block and go straight to
				// stopping the current player.
				MainActivity.IS_PLAY=1;
				MainActivity.mediaPlayer.start();
			}

			// The old player must be stopped and released before the field is overwritten, because
			// once it is replaced there is no reference left to release it through.
			MainActivity.mediaPlayer.stop();
			MainActivity.mediaPlayer.release();
			// A released player cannot be started again, so a fresh one is built for the chosen
			// track. As a result the tapped song restarts from its beginning, even if it was
			// already playing.
			MainActivity.mediaPlayer = MediaPlayer.create(SongListActivity.this, R.raw.track01);
			MainActivity.mediaPlayer.start();
			break;

		// Same sequence as position 0, using track02. Once IS_PLAY is 1, a tap here stops whatever
		// track is current, say track07, and switches to track02.
		case 1:
			if(MainActivity.IS_PLAY==0){
				
				MainActivity.mediaPlayer = MediaPlayer.create(SongListActivity.this, R.raw.track02);
				MainActivity.IS_PLAY=1;
				MainActivity.mediaPlayer.start();
			}

			MainActivity.mediaPlayer.stop();
			MainActivity.mediaPlayer.release();
			MainActivity.mediaPlayer = MediaPlayer.create(SongListActivity.this, R.raw.track02);
			MainActivity.mediaPlayer.start();
			break;

		case 2:
			if(MainActivity.IS_PLAY==0){
				
				MainActivity.mediaPlayer = MediaPlayer.create(SongListActivity.this, R.raw.track03);
				MainActivity.IS_PLAY=1;
				MainActivity.mediaPlayer.start();
			}

			MainActivity.mediaPlayer.stop();
			MainActivity.mediaPlayer.release();
			MainActivity.mediaPlayer = MediaPlayer.create(SongListActivity.this, R.raw.track03);
			MainActivity.mediaPlayer.start();
			break;
		case 3:
			if(MainActivity.IS_PLAY==0){
				
				MainActivity.mediaPlayer = MediaPlayer.create(SongListActivity.this, R.raw.track04);
				MainActivity.IS_PLAY=1;
				MainActivity.mediaPlayer.start();
			}

			MainActivity.mediaPlayer.stop();
			MainActivity.mediaPlayer.release();
			MainActivity.mediaPlayer = MediaPlayer.create(SongListActivity.this, R.raw.track04);
			MainActivity.mediaPlayer.start();
			break;
		case 4:
			if(MainActivity.IS_PLAY==0){
				
				MainActivity.mediaPlayer = MediaPlayer.create(SongListActivity.this, R.raw.track05);
				MainActivity.IS_PLAY=1;
				MainActivity.mediaPlayer.start();
			}

			MainActivity.mediaPlayer.stop();
			MainActivity.mediaPlayer.release();
			MainActivity.mediaPlayer = MediaPlayer.create(SongListActivity.this, R.raw.track05);
			MainActivity.mediaPlayer.start();
			break;
		case 5:
			if(MainActivity.IS_PLAY==0){
				
				MainActivity.mediaPlayer = MediaPlayer.create(SongListActivity.this, R.raw.track06);
				MainActivity.IS_PLAY=1;
				MainActivity.mediaPlayer.start();
			}

			MainActivity.mediaPlayer.stop();
			MainActivity.mediaPlayer.release();
			MainActivity.mediaPlayer = MediaPlayer.create(SongListActivity.this, R.raw.track06);
			MainActivity.mediaPlayer.start();
			break;
		case 6:
			if(MainActivity.IS_PLAY==0){
				
				MainActivity.mediaPlayer = MediaPlayer.create(SongListActivity.this, R.raw.track07);
				MainActivity.IS_PLAY=1;
				MainActivity.mediaPlayer.start();
			}

			MainActivity.mediaPlayer.stop();
			MainActivity.mediaPlayer.release();
			MainActivity.mediaPlayer = MediaPlayer.create(SongListActivity.this, R.raw.track07);
			MainActivity.mediaPlayer.start();
			break;
		case 7:
			if(MainActivity.IS_PLAY==0){
				
				MainActivity.mediaPlayer = MediaPlayer.create(SongListActivity.this, R.raw.track08);
				MainActivity.IS_PLAY=1;
				MainActivity.mediaPlayer.start();
			}

			MainActivity.mediaPlayer.stop();
			MainActivity.mediaPlayer.release();
			MainActivity.mediaPlayer = MediaPlayer.create(SongListActivity.this, R.raw.track08);
			MainActivity.mediaPlayer.start();
			break;
		// From here to position 19 the cases keep the same stop, release, create and start order,
		// which leaves exactly one player referenced from MainActivity after each tap.
		case 8:
			if(MainActivity.IS_PLAY==0){
				
				MainActivity.mediaPlayer = MediaPlayer.create(SongListActivity.this, R.raw.track09);
				MainActivity.IS_PLAY=1;
				MainActivity.mediaPlayer.start();
			}

			MainActivity.mediaPlayer.stop();
			MainActivity.mediaPlayer.release();
			MainActivity.mediaPlayer = MediaPlayer.create(SongListActivity.this, R.raw.track09);
			MainActivity.mediaPlayer.start();
			break;
		case 9:
			if(MainActivity.IS_PLAY==0){
				
				MainActivity.mediaPlayer = MediaPlayer.create(SongListActivity.this, R.raw.track10);
				MainActivity.IS_PLAY=1;
				MainActivity.mediaPlayer.start();
			}

			MainActivity.mediaPlayer.stop();
			MainActivity.mediaPlayer.release();
			MainActivity.mediaPlayer = MediaPlayer.create(SongListActivity.this, R.raw.track10);
			MainActivity.mediaPlayer.start();
			break;
		case 10:
			if(MainActivity.IS_PLAY==0){
				
				MainActivity.mediaPlayer = MediaPlayer.create(SongListActivity.this, R.raw.track11);
				MainActivity.IS_PLAY=1;
				MainActivity.mediaPlayer.start();
			}

			MainActivity.mediaPlayer.stop();
			MainActivity.mediaPlayer.release();
			MainActivity.mediaPlayer = MediaPlayer.create(SongListActivity.this, R.raw.track11);
			MainActivity.mediaPlayer.start();
			break;
		case 11:
			if(MainActivity.IS_PLAY==0){
				
				MainActivity.mediaPlayer = MediaPlayer.create(SongListActivity.this, R.raw.track12);
				MainActivity.IS_PLAY=1;
				MainActivity.mediaPlayer.start();
			}

			MainActivity.mediaPlayer.stop();
			MainActivity.mediaPlayer.release();
			MainActivity.mediaPlayer = MediaPlayer.create(SongListActivity.this, R.raw.track12);
			MainActivity.mediaPlayer.start();
			break;
		case 12:
			if(MainActivity.IS_PLAY==0){
				
				MainActivity.mediaPlayer = MediaPlayer.create(SongListActivity.this, R.raw.track13);
				MainActivity.IS_PLAY=1;
				MainActivity.mediaPlayer.start();
			}

			MainActivity.mediaPlayer.stop();
			MainActivity.mediaPlayer.release();
			MainActivity.mediaPlayer = MediaPlayer.create(SongListActivity.this, R.raw.track13);
			MainActivity.mediaPlayer.start();
			break;
		// Position 13, the fourteenth title, plays track14. Renaming that resource means editing
		// both create calls in this case, since each case names its resource twice.
		case 13:
			if(MainActivity.IS_PLAY==0){
				
				MainActivity.mediaPlayer = MediaPlayer.create(SongListActivity.this, R.raw.track14);
				MainActivity.IS_PLAY=1;
				MainActivity.mediaPlayer.start();
			}

			MainActivity.mediaPlayer.stop();
			MainActivity.mediaPlayer.release();
			MainActivity.mediaPlayer = MediaPlayer.create(SongListActivity.this, R.raw.track14);
			MainActivity.mediaPlayer.start();
			break;
		case 14:
			if(MainActivity.IS_PLAY==0){
				
				MainActivity.mediaPlayer = MediaPlayer.create(SongListActivity.this, R.raw.track15);
				MainActivity.IS_PLAY=1;
				MainActivity.mediaPlayer.start();
			}

			MainActivity.mediaPlayer.stop();
			MainActivity.mediaPlayer.release();
			MainActivity.mediaPlayer = MediaPlayer.create(SongListActivity.this, R.raw.track15);
			MainActivity.mediaPlayer.start();
			break;
		case 15:
			if(MainActivity.IS_PLAY==0){
				
				MainActivity.mediaPlayer = MediaPlayer.create(SongListActivity.this, R.raw.track16);
				MainActivity.IS_PLAY=1;
				MainActivity.mediaPlayer.start();
			}

			MainActivity.mediaPlayer.stop();
			MainActivity.mediaPlayer.release();
			MainActivity.mediaPlayer = MediaPlayer.create(SongListActivity.this, R.raw.track16);
			MainActivity.mediaPlayer.start();
			break;
		case 16:
			if(MainActivity.IS_PLAY==0){
				
				MainActivity.mediaPlayer = MediaPlayer.create(SongListActivity.this, R.raw.track17);
				MainActivity.IS_PLAY=1;
				MainActivity.mediaPlayer.start();
			}

			MainActivity.mediaPlayer.stop();
			MainActivity.mediaPlayer.release();
			MainActivity.mediaPlayer = MediaPlayer.create(SongListActivity.this, R.raw.track17);
			MainActivity.mediaPlayer.start();
			break;
		case 17:
			if(MainActivity.IS_PLAY==0){
				
				MainActivity.mediaPlayer = MediaPlayer.create(SongListActivity.this, R.raw.track18);
				MainActivity.IS_PLAY=1;
				MainActivity.mediaPlayer.start();
			}

			MainActivity.mediaPlayer.stop();
			MainActivity.mediaPlayer.release();
			MainActivity.mediaPlayer = MediaPlayer.create(SongListActivity.this, R.raw.track18);
			MainActivity.mediaPlayer.start();
			break;
		case 18:
			if(MainActivity.IS_PLAY==0){
				
				MainActivity.mediaPlayer = MediaPlayer.create(SongListActivity.this, R.raw.track19);
				MainActivity.IS_PLAY=1;
				MainActivity.mediaPlayer.start();
			}

			MainActivity.mediaPlayer.stop();
			MainActivity.mediaPlayer.release();
			MainActivity.mediaPlayer = MediaPlayer.create(SongListActivity.this, R.raw.track19);
			MainActivity.mediaPlayer.start();
			break;
		// Position 19 is the last title in the array and the highest index with a case; track20 is
		// the highest resource used.
		case 19:
			if(MainActivity.IS_PLAY==0){
				
				MainActivity.mediaPlayer = MediaPlayer.create(SongListActivity.this, R.raw.track20);
				MainActivity.IS_PLAY=1;
				MainActivity.mediaPlayer.start();
			}

			MainActivity.mediaPlayer.stop();
			MainActivity.mediaPlayer.release();
			MainActivity.mediaPlayer = MediaPlayer.create(SongListActivity.this, R.raw.track20);
			MainActivity.mediaPlayer.start();
			break;

		// Any position outside 0 to 19 leaves the current player untouched, though NEED_PLAY has
		// already been set to 1 above.
		default:
			break;

	}
	}
}
