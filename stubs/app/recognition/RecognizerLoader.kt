// Stand-in for an unidentified ML Kit component that one recognizer component is built from (invented name app.recognition.RecognizerLoader); plain interface, ML Kit is not in the build.
package app.recognition

interface RecognizerLoader
