/*
 * Wraps one SoundPool as a lazily created singleton for the AIR extension's sound calls.
 * initSoundAne sets the folder, and it must be called before loadSound, which starts an
 * asynchronous load and records the file path. The load listener later stores each sample's
 * duration and appends its id to soundArray. playSound can stop the sound's previous stream and
 * keep the new stream in playingSounds, ordered by expected end time in the parallel endTimes
 * list. Sounds loaded as unloadable are stopped and freed together by unload().
 */
package com.gs.mobilegame;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.SoundPool;
import android.os.Build;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.adobe.fre.FREASErrorException;
import com.adobe.fre.FREArray;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FRENoSuchNameException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREReadOnlyException;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

import java.io.File;
import java.io.IOException;
import java.util.LinkedList;
import java.util.ListIterator;

public class SoundManager 
  {
	   private SoundPool sp;
	   /**
	    * Created once by getInstance; the context passed on later calls is ignored.
	    */
	   private static SoundManager manager = null;
	   /**
	    * Stream ids of tracked plays; index i matches endTimes index i, and playSound keeps both
	    * lists sorted by ascending end time.
	    */
	   private LinkedList<Integer> playingSounds;
	   /**
	    * Expected end time in epoch milliseconds for the stream at the same index of
	    * playingSounds.
	    */
	   private LinkedList<Long> endTimes;
	   /**
	    * Holds at most 512 ids between unload() calls; a 513th unloadable load throws
	    * ArrayIndexOutOfBoundsException in loadSound.
	    */
	   private int [] unloadSoundID = new int[512];//以可卸载方式加载的音效，由unload()统一卸载
	   /**
	    * Count of filled slots in unloadSoundID; unload() resets it to 0.
	    */
	   private static int unloadIndex = 0;
	   /**
	    * Starts at -1 so the first successful load, which increments before writing, lands in
	    * soundArray slot 0.
	    */
	   private static int index = -1;
	   
	   /**
	    * Sample ids in the order their loads completed, stored at position index.
	    */
	   private FREArray soundArray;
	   
	   /**
	    * Key and value are both the sample id; written only when a load succeeds.
	    */
	   private SparseIntArray loadedSounds;
	   private SparseArray<Long> soundIDToTime;//soundID到时长的映射
	   private SparseArray<String> soundIDToPath;//soundID到音频文件路径的映射
	   private SparseIntArray soundIDToStream;//soundID到最近一次播放的streamID的映射
	   private String path;//音频文件获取路径中除文件名部分
	   /**
	    * Shared retriever used by loadSound and released by dispose.
	    */
	   private MediaMetadataRetriever metaRetriever;
	   
       public static SoundManager getInstance(Context context)
          {
        	   if (manager == null) 
        	   {
        		   manager = new SoundManager(context);
        	   }
        	   return manager;
          }

       private SoundManager(Context context)
         {
	       try {
	    	    // Failures are only printed, so soundArray stays null if creation throws.
	    	    soundArray = FREArray.newArray("int", 512, false);
	       } catch (IllegalStateException e) {
	    	e.printStackTrace();
	         } catch (FREASErrorException e) {
	    	        e.printStackTrace();
	               } catch (FREWrongThreadException e) {
	    	                     e.printStackTrace();
	                           } catch (FRENoSuchNameException e) {
	    	                         e.printStackTrace();
	                                 }

		    loadedSounds = new SparseIntArray();
		    soundIDToTime = new SparseArray<Long>();
		    soundIDToPath = new SparseArray<String>();
		    soundIDToStream = new SparseIntArray();
		    playingSounds = new LinkedList<Integer>();
		    endTimes = new LinkedList<Long>();
		    metaRetriever = new MediaMetadataRetriever();
		    // API 21 and later use the builder; older devices use the legacy constructor. Both
		    // allow 20 streams on music playback.
		    if(Build.VERSION.SDK_INT>=21 )
		    {
		        SoundPool.Builder builder = new SoundPool.Builder(); 
		        builder.setMaxStreams(20); 
		        AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder(); 
		        attrBuilder.setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).setUsage(AudioAttributes.USAGE_MEDIA); 
		        builder.setAudioAttributes(attrBuilder.build()); 
		        sp = builder.build();   
		    }
		    else
			    sp = new SoundPool(20, AudioManager.STREAM_MUSIC, 0); 
		    // The listener field initializer has already run before this constructor body, so it
		    // is non-null here.
		    sp.setOnLoadCompleteListener(listener);
	    }
   
      //加载音效完成的监听器
      SoundPool.OnLoadCompleteListener listener = new SoundPool.OnLoadCompleteListener(){
    	@Override
    	    public void onLoadComplete(SoundPool soundPool, int sampleId, int status){
    		       // Status 0 is a successful load; anything else is reported to ActionScript.
    		       if (status == 0)
    		          {
    			         loadedSounds.put(sampleId, sampleId);
    			         //得到音频时长
    			         String samplePath = soundIDToPath.get(sampleId);
    			         if(samplePath != null)
    			            {
    			        	  if(Build.VERSION.SDK_INT>=10)
    			        	  {
    			        	    // A local retriever is opened and released per callback, so the
    			        	    // shared metaRetriever is not touched here.
    			        	    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    			        	    retriever.setDataSource(samplePath);
    			                String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
    			                try {
    			                	retriever.release();
    			                } catch (IOException e) {
    			                	e.printStackTrace();
    			                }
    			                // If the file reports no duration, parseLong(null) throws
    			                // NumberFormatException, which is not caught here.
    			                long dur = Long.parseLong(duration);
    			                // Adds 10 ms to the measured length; for example, a 1500 ms file
    			                // is stored as 1510. This and loadSound write the same key, so
    			                // whichever writes last wins.
    			                soundIDToTime.put(sampleId, 10 + dur);
    			        	  }
    			        	  else{
    			        	     soundIDToTime.put(sampleId, 800L);
    			        	      }
    			            }
    			         SoundManager.index ++; 
    			        try {
    						// Only setLength depends on this check; setObjectAt below runs on
    						// every successful load.
    						if(SoundManager.this.soundArray.getLength()>512)
    							SoundManager.this.soundArray.setLength(SoundManager.this.soundArray.getLength()*2);
    							SoundManager.this.soundArray.setObjectAt(SoundManager.index, FREObject.newObject(sampleId));
    								
    						} catch (FREInvalidObjectException e) {
    							e.printStackTrace();
    						} catch (FRETypeMismatchException e) {
    							e.printStackTrace();
    						} catch (FREWrongThreadException e) {
    							e.printStackTrace();
				         } catch (IllegalArgumentException e) {
						       e.printStackTrace();
				         } catch (FREReadOnlyException e) {
						      e.printStackTrace();
				         }
    	              }
    		       else {
    		    	      // The numeric status is sent as the event's level string.
    		    	      ServiceExtension.extensionContext.dispatchStatusEventAsync("loadError", status+"");
    			        }
    	    	 }
       };
	   
       public void initSoundAne(String path){
             this.path = path; 
        }
       
	   public int loadSound(String file, boolean unloadable)
	      {
		    String filePath = path + File.separator + file;
		    // Returns the sample id at once, before decoding finishes; onLoadComplete runs later
		    // for the same id.
		    int soundId = sp.load(filePath, 1); 
		    // The listener uses this path to measure the duration.
		    soundIDToPath.put(soundId, filePath);
            if(unloadable == true)
              {
            	this.unloadSoundID[unloadIndex] = soundId;
            	unloadIndex++;
            	if(filePath != null)
		        {
            		  if(Build.VERSION.SDK_INT>=10)
        			  {
		                // Reads the duration synchronously on the calling thread and also reports
		                // it as a "soundDuration" event with the level "time:<ms>".
		                metaRetriever.setDataSource(filePath);
		                String duration = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
		                long dur = Long.parseLong(duration);
		                soundIDToTime.put(soundId, dur);
		                ServiceExtension.extensionContext.dispatchStatusEventAsync("soundDuration", "time:"+dur);
        			  } 
        			  else{
		                soundIDToTime.put(soundId, 800L);
		               }
		         }
              }
	  	   return soundId;
	  	}
	  
		   
	   /**
	    * With check == 1, stops this sound's last stream, plays it again, and tracks the new
	    * stream; any other value just plays it. Every play is once, at priority 1 and normal rate.
	    * The returned stream id is 0 if play fails.
	    */
	   public int playSound(int soundID, float leftVolume, float rightVolume, int check)
	  	{
	  	   int streamID;
	  	   if (check == 1)
	  		{
	  		    // soundIDToStream returns 0 for a sound never played.
	  		    sp.stop(soundIDToStream.get(soundID));
	  			streamID = sp.play(soundID, leftVolume, rightVolume, 1, 0, 1.0f);
                // A stream id of 0 means play failed, so nothing is tracked.
                if(streamID != 0)
                {
	  			    Long dur = soundIDToTime.get(soundID);
	  			    // Falls back to 800 ms when the listener has not yet stored a duration.
	  			    if(dur == null)
	  			    	dur = 800L;
	  			    Long stopTime = System.currentTimeMillis() + dur;
	  			    ListIterator<Integer> iterid = playingSounds.listIterator();
	  			    ListIterator<Long> iter = endTimes.listIterator();
	  			    
	  			    
	  			    Boolean added = false;
	  			    // Both iterators advance together, so their positions always match. Example:
	  			    // endTimes [1000, 3000] and stopTime 2000 gives [1000, 2000, 3000], with the
	  			    // stream id inserted at index 1.
	  			    while(iter.hasNext())
	  			    {
	  			    	
	  			    	Long cur = iter.next();
	  			    	iterid.next();
	  			    	if(cur > stopTime)
	  			      	  {
	  			    		// Steps back over the larger element so that add() inserts before it.
	  			    		iter.previous();
	  			    		iter.add(stopTime);
	  			    		iterid.previous();
	  			    		iterid.add(streamID);
	  			    		added = true;
	  			    		break;
	  			      	  }
	  			    }
	  			    // No later end time was found, so both iterators sit at the end and the entry
	  			    // is appended.
	  			    if(added == false)
	  			    {
	  			    	iter.add(stopTime);
	  			    	iterid.add(streamID);
	  			    } 
                }              
	  		}
	  	   else
	  	   {
	  		    streamID = sp.play(soundID, leftVolume, rightVolume, 1, 0, 1.0f); 
	  	   }
	  	   // Stores the latest stream even when it is 0; a later check == 1 play and unload() stop
	  	   // this stream.
	  	   soundIDToStream.put(soundID, streamID);
	  	   
	  		return streamID;
	  	}
	   
	  
       public void pauseSound(int streamID)
	   {
	  		sp.pause(streamID);
	   }
	    
	   public void resumeSound(int streamID)
	   {
	  		sp.resume(streamID);
	   }
       
	   public void setLoop(int streamID, int loop)
	   {
		   sp.setLoop(streamID, loop);
	   }
	   
	   /**
	    * Returns the live list, so callers see and can change the tracked state.
	    */
	   public LinkedList<Integer> getPlayingSounds()
	   {
		    return playingSounds;
	   }
       
	   public LinkedList<Long> getEndTimes()
	   {
		   return endTimes;
	   }
	   
	   public void setVolume(int streamID, float left, float right)
	   {
	  		sp.setVolume(streamID, left, right);
	   }
	   
	   public void stopSound(int streamID)
	   {
		   sp.stop(streamID);
	   }
	   /**
	    * Stops each unloadable sound's most recent stream before freeing the sample.
	    */
	   public void unload()
	   {
		    for(int i = 0; i<unloadIndex; i++)
		   {
		    sp.stop(soundIDToStream.get(unloadSoundID[i]));
		    sp.unload(unloadSoundID[i]);
		   }
		   unloadIndex = 0;
	   }
	   
	   /**
	    * The static manager still refers to this instance, so getInstance afterwards returns the
	    * released pool.
	    */
	   public void dispose()
	   {
	       sp.release();
	       try {
	    	   metaRetriever.release();
	       } catch (IOException e) {
	    	   e.printStackTrace();
	       }
	   }
}
