/*
 * The constructor reads every record of the "HighScores" store into a Vector in enumeration order,
 * then sortScores rebuilds that Vector by insertion so higher scores come first. addScore puts a
 * new record into that in-memory list, then rewrites the store by deleting every record and adding
 * the list back in order. qualifiesFor lets a caller check a score before adding it. The get
 * methods each pull one field out of a record string. Store errors are silently swallowed, leaving
 * the list as far as it got.
 */
import java.util.Vector;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * Scores are stored as records of '|'-separated text: name, level, speed, then score last. The
 * list is kept highest score first, and addScore holds it to at most five.
 */
class HighScores{
    /**
     * Raw record strings, highest score first after construction. getScores hands out this same
     * Vector, so callers see later changes to it.
     */
    private Vector scores;

    public HighScores(){
        RecordStore store = null;
        RecordEnumeration allScores = null;
        
        /* init vector */
        scores = new Vector(10);
        
        /** add values **/
        try{
            // The true flag creates the store when it is absent. An exception anywhere in this
            // block skips the close and keeps whatever records were read so far.
            store = RecordStore.openRecordStore("HighScores", true);
            // With no filter or comparator the record order is not defined, which is why
            // sortScores runs afterwards.
            allScores = store.enumerateRecords(null, null, false);

            int n = 0;
            byte[] bdata = null;
            String temp = null;
            while(allScores.hasNextElement()){
                bdata = allScores.nextRecord();
                temp = new String(bdata);
                scores.insertElementAt(temp, n);
                n++;
            }
            allScores.destroy();
            store.closeRecordStore();
        }
        catch(Exception e){
        }
        sortScores();
    }
    
    
    /* sort the highscores */
    private void sortScores(){
        if(scores.size() == 0){
            return;
        }

        Vector tmp = new Vector(10);
        String str = null;
        boolean inserted = false;
        int score = 0;
        int current = 0;
        
        for(int j=0;j<scores.size();j++){
            inserted = false;
            str = (String)scores.elementAt(j);
            score = getScore(str);

            current = 0;
            for(int i=0;i<tmp.size();i++){
                current = getScore((String)tmp.elementAt(i));
                
                // Using >= puts an entry before the first equal-or-lower one, so among ties the
                // later input goes first. Input 5, 9, 5 becomes [9, 5 (third), 5 (first)].
                if(score >= current){
                    tmp.insertElementAt(str, i);
                    inserted = true;
                    break;
                }
            }            
            
            
            if(inserted == false){
                tmp.addElement(str);
            }
        }
        
        /* assign new sorted values to scores */
        scores = tmp;
    }
    
    /* the score is the last "|"-separated field */
    public int getScore(String str){
        // n starts at 1 only to enter the loop. For "Ann|3|2|140" the text is cut after each '|'
        // until none remain, then "140" is parsed. A string with no '|' is parsed whole.
        int n = 1;
        String rest = str;
        while(n > 0){
            n = rest.indexOf("|");
            if(n == -1){
                return Integer.parseInt(rest);
            }
            rest = rest.substring(n+1, rest.length());
        }
        // Reached when a '|' sits at position 0 of the remaining text. For "Ann||140" the loop
        // cuts to "|140", then to "140", and exits on n == 0.
        return -1;
    }
    
    /* the level is the second "|"-separated field */
    public int getLevel(String str){
        String rest = str;
        int field = 1;
        String token = null;
        // Expects name, level, speed and score separated by '|'. Iteration 0 drops the name;
        // iteration 1 returns the text before the next '|'. "Ann|3|2|140" gives 3.
        for(int iter=0;iter<=field;iter++){
            int n = rest.indexOf("|");
            if(iter == field){
                token = rest.substring(0, n);
                return Integer.parseInt(token);
            }
            rest = rest.substring(n+1, rest.length());
        }
        return -1;
    }

    /* the speed is the third "|"-separated field */
    public int getSpeed(String str){
        String rest = str;
        int field = 2;
        String token = null;
        // Same walk as getLevel, but it stops one field later. "Ann|3|2|140" gives 2.
        for(int iter=0;iter<=field;iter++){
            int n = rest.indexOf("|");
            if(iter == field){
                token = rest.substring(0, n);
                return Integer.parseInt(token);
            }
            rest = rest.substring(n+1, rest.length());
        }
        return -1;
    }
    
    public String getName(String str){
        int n = str.indexOf("|");
        return str.substring(0, n);
    }
    
    /**
     * Fewer than five entries always qualifies. Otherwise some stored score must be strictly
     * lower, so a score equal to the lowest of five does not qualify.
     */
    public boolean qualifiesFor(int score){
        if(scores.size() < 5){
            return true;
        }
        
        
        for(int i=0;i<scores.size();i++){
            if(getScore((String)scores.elementAt(i)) < score) 
                return true;
        }
        return false;
    }
    
    public Vector getScores(){
        return scores;
    }
           
    public void addScore(String user){
        /* add this record into the vector*/
        boolean inserted = false;
        RecordStore store = null;
        RecordEnumeration all = null;
        
        if(scores.size() == 0){
            /* add to top of list */
            scores.insertElementAt(user, 0);
            inserted = true;
        }
        else{
            // The record is inserted before the first entry whose score is equal or lower, so it
            // ranks above any tie.
            int score = getScore(user);
            for(int i=0;i<scores.size();i++){
                if(score >= getScore((String)scores.elementAt(i))){
                    scores.insertElementAt(user,i);
                    inserted = true;
                    // The list is trimmed back to five only when this insertion made it six.
                    if(scores.size() == 6){
                        scores.removeElementAt(scores.size()-1);
                    }
                    break;
                }
            }
        }
        
        // A record lower than every entry is appended only while there is room for a fifth.
        if(inserted == false && scores.size() < 5){
            scores.addElement(user);
        }
    
        /* replace all stored records with the current list */
        try{
            // Every old record is deleted first and the list is then added in its current order.
            // The constructor sorts again anyway, since enumeration order is not defined.
            store = RecordStore.openRecordStore("HighScores", true);
            all = store.enumerateRecords(null, null, false);
    
            while(all.hasNextElement()){
                store.deleteRecord(all.nextRecordId());
            }
    
            for(int i=0;i<scores.size();i++){
                byte[] data = ((String)scores.elementAt(i)).getBytes();
                
                store.addRecord(data, 0 ,data.length);
            }
            all.destroy();
            store.closeRecordStore();
        }
        catch(Exception ee){
        }
    }
}
